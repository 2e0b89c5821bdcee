package app.ixmerel

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.sqs.AmazonSQSClient
import com.amazonaws.services.sqs.model.DeleteMessageRequest
import com.amazonaws.services.sqs.model.Message
import com.amazonaws.services.sqs.model.ReceiveMessageRequest
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class SqsClient(accessKey: String, secretKey: String, sessionToken: String) {

    private var client: AmazonSQSClient? = null

    init {

        // session credentials
        val credentials = BasicSessionCredentials(accessKey,secretKey,sessionToken)

        // create a configuration
        val personalConfig = ClientConfiguration()
        // 30 * 1000 is 30000; the same value is passed to setSocketTimeout below.
        personalConfig.setConnectionTimeout(30 * 1000)
        personalConfig.setMaxErrorRetry(1)
        personalConfig.setSocketTimeout(30 * 1000)

        // Create a client.
        client = AmazonSQSClient(credentials,personalConfig)
    }

    /**
     * On any exception the error is passed to it and shutdownClient runs; the client field
     * is never reset afterwards.
     */
    private fun deleteMessage(queueUrl: String?, message: Message?, it: SingleEmitter<Boolean>) {
        try {
            client?.deleteMessage(DeleteMessageRequest().withQueueUrl(queueUrl).withReceiptHandle(message?.receiptHandle))
            it.onSuccess(true)
            return
        } catch (e: Exception) {
            it.onError(e)
        }
        shutdownClient()
    }

    private fun receiveMessage(queueUrl: String?, number: Int?, it: SingleEmitter<Message>) {
        try {
            val receiveMessageRequest = ReceiveMessageRequest(queueUrl)
            receiveMessageRequest.setWaitTimeSeconds(number)
            // A null client or a null messages list throws here and is handled by the catch below.
            val list = client?.receiveMessage(receiveMessageRequest)?.messages!!
            // Only the first received message reaches the caller; an empty result yields a new
            // blank Message.
            it.onSuccess(if (list.isEmpty()) Message() else list[0])
            return
        } catch (e: Exception) {
            it.onError(e)
        }
        shutdownClient()
    }

    // delete a message from the queue
    fun deleteMessage(queueUrl: String?,message: Message?): Single<Boolean> {
        return Single.create<Boolean> { deleteMessage(queueUrl,message, it) }.subscribeOn(Schedulers.io())
    }

    // receive a message from the queue; an empty message when there is none
    fun receiveMessage(queueUrl: String?, number: Int?): Single<Message> {
        return Single.create<Message> { receiveMessage(queueUrl, number, it) }.subscribeOn(Schedulers.io())
    }

    //close client
    fun shutdownClient() {
        client?.shutdown()
    }
}
