package app.ixmerel

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.sqs.AmazonSQSClient
import com.amazonaws.services.sqs.model.DeleteMessageRequest
import com.amazonaws.services.sqs.model.Message
import com.amazonaws.services.sqs.model.ReceiveMessageRequest
import f7.a_2
import h6.t_2
import h6.u_2

class SqsClient(accessKey: String, secretKey: String, sessionToken: String) {

    private var client: AmazonSQSClient? = null

    init {

        // session credentials
        val credentials = BasicSessionCredentials(accessKey,secretKey,sessionToken)

        // create a configuration
        val personalConfig = ClientConfiguration()
        // 30 * 1000 is 30000; the same value is passed to n below.
        personalConfig.l(30 * 1000)
        personalConfig.m(1)
        personalConfig.n(30 * 1000)

        // Create a client.
        client = AmazonSQSClient(credentials,personalConfig)
    }

    /**
     * On any exception nothing is passed to it and shutdownClient runs instead; the client field
     * is never reset afterwards.
     */
    private fun deleteMessage(queueUrl: String?, message: Message?, it: u_2<Boolean>) {
        try {
            client?.deleteMessage(DeleteMessageRequest().l(queueUrl).m(message?.i()))
            it.c(true)
            return
        } catch (e: Exception) {}
        shutdownClient()
    }

    private fun receiveMessage(queueUrl: String?, number: Int?, it: u_2<Message>) {
        try {
            val receiveMessageRequest = ReceiveMessageRequest(queueUrl)
            receiveMessageRequest.r(number)
            // A null client or a null messages list throws here and is handled by the catch below.
            val list = client?.receiveMessage(receiveMessageRequest)?.messages!!
            // Only the first received message reaches the caller; an empty result yields a new
            // blank Message.
            it.c(if (list.isEmpty()) Message() else list[0])
            return
        } catch (e: Exception) {}
        shutdownClient()
    }

    // delete a message from the queue
    fun deleteMessage(queueUrl: String?,message: Message?): t_2<Boolean> {
        return t_2.c<Boolean> { deleteMessage(queueUrl,message, it) }.m(a_2.b())
    }

    // receive a message from the queue; an empty message when there is none
    fun receiveMessage(queueUrl: String?, number: Int?): t_2<Message> {
        return t_2.c<Message> { receiveMessage(queueUrl, number, it) }.m(a_2.b())
    }

    //close client
    fun shutdownClient() {
        client?.p()
    }
}
