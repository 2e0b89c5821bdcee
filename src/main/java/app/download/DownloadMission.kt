/*
 * Describes one download by its URL, with a settable save name and path; missions with equal URLs
 * are equal and hash alike.
 */
package app.download

open class DownloadMission(val url: String) {

    var flag: Boolean? = null
    var saveName: String = ""
    var savePath: String = ""

    /**
     * Identity comes only from this, so changing saveName, savePath or flag never affects
     * equality.
     */
    private val key: String = url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadMission) return false

        if (key != other.key) return false

        return true
    }

    constructor(url: String, saveName: String, savePath: String) : this(url) {
        this.saveName = saveName
        this.savePath = savePath
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

}
