/*
 * Describes the request and response for the server call that edits a GPS device's sleep-mode
 * schedule. The request carries the device id, a timezone, one status per weekday, an optional
 * start and end time per weekday, and the credentials the authenticated-request interface
 * requires. fieldParameters turns these into a string map keyed by the wire names in Keys, and
 * authParameters hands back that same map, so both are built the same way. The response holds only
 * a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditGpsSleepModeAPI {
    class Request(
            val gpsId: String,
            val localTimezone: String,
            val sundayStatus: String,
            val mondayStatus: String,
            val tuesdayStatus: String,
            val wednesdayStatus: String,
            val thursdayStatus: String,
            val fridayStatus: String,
            val saturdayStatus: String,
            val sundayStartTime: String?,
            val mondayStartTime: String?,
            val tuesdayStartTime: String?,
            val wednesdayStartTime: String?,
            val thursdayStartTime: String?,
            val fridayStartTime: String?,
            val saturdayStartTime: String?,
            val sundayEndTime: String?,
            val mondayEndTime: String?,
            val tuesdayEndTime: String?,
            val wednesdayEndTime: String?,
            val thursdayEndTime: String?,
            val fridayEndTime: String?,
            val saturdayEndTime: String?,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_GPS_SLEEP_MODE
        /**
         * A new mutable map is built on every read. The device id, the timezone and the seven
         * statuses are always present, and each time is added only when it is non-null. For
         * example, if only mondayStartTime and mondayEndTime are set, the map holds 9 + 2 = 11
         * entries.
         */
        override val fieldParameters: Map<String, String>
            get() {
                val map = mutableMapOf(
                        Keys.GPS_ID.value to gpsId,
                        Keys.LOCAL_TIMEZONE.value to localTimezone,
                        Keys.SUNDAY_STATUS.value to sundayStatus,
                        Keys.MONDAY_STATUS.value to mondayStatus,
                        Keys.TUESDAY_STATUS.value to tuesdayStatus,
                        Keys.WEDNESDAY_STATUS.value to wednesdayStatus,
                        Keys.THURSDAY_STATUS.value to thursdayStatus,
                        Keys.FRIDAY_STATUS.value to fridayStatus,
                        Keys.SATURDAY_STATUS.value to saturdayStatus
                )
                // Start and end times are only sent when set
                if (sundayStartTime != null) map.put(Keys.SUNDAY_START_TIME.value, sundayStartTime)
                // Each start and end time is checked on its own, so a day can send a start time
                // without an end time, or the other way round, and nothing here links the two.
                if (mondayStartTime != null) map.put(Keys.MONDAY_START_TIME.value, mondayStartTime)
                if (tuesdayStartTime != null) map.put(Keys.TUESDAY_START_TIME.value, tuesdayStartTime)
                if (wednesdayStartTime != null) map.put(Keys.WEDNESDAY_START_TIME.value, wednesdayStartTime)
                if (thursdayStartTime != null) map.put(Keys.THURSDAY_START_TIME.value, thursdayStartTime)
                if (fridayStartTime != null) map.put(Keys.FRIDAY_START_TIME.value, fridayStartTime)
                if (saturdayStartTime != null) map.put(Keys.SATURDAY_START_TIME.value, saturdayStartTime)
                if (sundayEndTime != null) map.put(Keys.SUNDAY_END_TIME.value, sundayEndTime)
                if (mondayEndTime != null) map.put(Keys.MONDAY_END_TIME.value, mondayEndTime)
                if (tuesdayEndTime != null) map.put(Keys.TUESDAY_END_TIME.value, tuesdayEndTime)
                if (wednesdayEndTime != null) map.put(Keys.WEDNESDAY_END_TIME.value, wednesdayEndTime)
                if (thursdayEndTime != null) map.put(Keys.THURSDAY_END_TIME.value, thursdayEndTime)
                if (fridayEndTime != null) map.put(Keys.FRIDAY_END_TIME.value, fridayEndTime)
                if (saturdayEndTime != null) map.put(Keys.SATURDAY_END_TIME.value, saturdayEndTime)

                return map
            }

        /**
         * This reads the getter again, so it yields a fresh map with exactly the same entries,
         * optional times included. Any change to fieldParameters changes the auth parameters too.
         */
        override val authParameters: Map<String, String>
            get() = fieldParameters

        /**
         * The value strings are the field names the server receives. Renaming a constant leaves
         * the request unchanged, but editing a value changes the key that goes on the wire.
         */
        enum class Keys(val value: String) {
            GPS_ID("gps_id"),
            LOCAL_TIMEZONE("local_timezone"),
            SUNDAY_STATUS("sunday_status"),
            MONDAY_STATUS("monday_status"),
            TUESDAY_STATUS("tuesday_status"),
            WEDNESDAY_STATUS("wednesday_status"),
            THURSDAY_STATUS("thursday_status"),
            FRIDAY_STATUS("friday_status"),
            SATURDAY_STATUS("saturday_status"),
            SUNDAY_START_TIME("sunday_start_time"),
            MONDAY_START_TIME("monday_start_time"),
            TUESDAY_START_TIME("tuesday_start_time"),
            WEDNESDAY_START_TIME("wednesday_start_time"),
            THURSDAY_START_TIME("thursday_start_time"),
            FRIDAY_START_TIME("friday_start_time"),
            SATURDAY_START_TIME("saturday_start_time"),
            SUNDAY_END_TIME("sunday_end_time"),
            MONDAY_END_TIME("monday_end_time"),
            TUESDAY_END_TIME("tuesday_end_time"),
            WEDNESDAY_END_TIME("wednesday_end_time"),
            THURSDAY_END_TIME("thursday_end_time"),
            FRIDAY_END_TIME("friday_end_time"),
            SATURDAY_END_TIME("saturday_end_time")
        }
    }

    /**
     * Holds only the result code. No schedule data is returned for this call.
     */
    data class Response(override val resultCode: String) : APIResult
}
