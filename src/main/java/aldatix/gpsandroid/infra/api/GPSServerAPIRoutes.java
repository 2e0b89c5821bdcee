/*
 * Maps each GPS server endpoint to the HTTP verb and URL path used to call it. Every constant is
 * handled by two parallel switches: getMethod picks the verb and getApiUrlPath picks the endpoint
 * path. getPath joins the endpoint path with a fixed prefix from the private Versions enum to give
 * the full request path. A new constant needs a case in both switches, or calls for it throw
 * NoWhenBranchMatchedException at run time.
 */
package aldatix.gpsandroid.infra.api;

import kotlin.NoWhenBranchMatchedException;

/**
 * GPS Server APIルーティングを表します.
 */
public enum GPSServerAPIRoutes {
    /**
     * SignUp API
     */
    SIGNUP,
    /**
     * Login API
     */
    LOGIN,
    /**
     * ユーザープッシュトークン登録API
     */
    REGISTER_USER_PUSH_TOKEN,
    /**
     * ユーザー情報取得API
     */
    GET_USER_INFO,
    /**
     * ユーザー名変更API
     */
    EDIT_USER_NAME,
    /**
     * ユーザーメールアドレス変更API
     */
    EDIT_USER_EMAIL,
    /**
     * ユーザーアイコン変更API
     */
    EDIT_USER_ICON,
    /**
     * GPS一覧取得API
     */
    GET_GPS_LIST,
    /**
     * GPS名称変更API
     */
    EDIT_GPS_NAME,
    /**
     * GPSスリープモード変更API
     */
    EDIT_GPS_SLEEP_MODE,
    /**
     * GPSスリープモード取得API
     */
    GET_GPS_SLEEP_MODE,
    /**
     * GPSアイコン変更API
     */
    EDIT_GPS_ICON,
    /**
     * GPS測位情報送信頻度変更API
     */
    EDIT_GPS_DISTANCE,
    /**
     * GPS機内モード変更API
     */
    EDIT_GPS_AIRPLANE,
    /**
     * GPS屋外重要度取得API
     */
    GET_GPS_OUTDOOR,
    /**
     * GPS屋外重要度変更API
     */
    EDIT_GPS_OUTDOOR,
    /**
     * GPS再共有デバイスリスト取得API
     */
    GET_GPS_SHARE,
    /**
     * GPS再共有メール確認/許可/拒否API
     */
    VERIFY_GPS_SHARE,
    /**
     * GPS共有先ユーザーリスト取得API
     */
    GET_GPS_GUEST_LIST,
    /**
     * GPS共有先ユーザー削除API
     */
    DELETE_GPS_GUEST,
    /**
     * GPS削除API
     */
    DELETE_GPS,
    /**
     * GPSオーナー交代API
     */
    CHANGE_GPS_OWNER,
    /**
     * GPS延長API
     */
    EXTEND_GPS,
    /**
     * ジオフェンス一覧取得API
     */
    GET_AREA_LIST,
    /**
     * ジオフェンス追加API
     */
    ADD_AREA,
    /**
     * ジオフェンス編集API
     */
    EDIT_AREA,
    /**
     * ジオフェンス削除API
     */
    DELETE_AREA,
    /**
     * ジオフェンス設定状態取得API
     */
    GET_AREA_FREQUENCE,
    /**
     * ジオフェンス設定状態削除API
     */
    DELETE_AREA_FREQUENCE,
    /**
     * ジオフェンス通知設定一覧取得API
     */
    GET_AREA_NOTIFICATION_LIST,
    /**
     * ジオフェンス通知設定編集API
     */
    EDIT_AREA_NOTIFICATION,
    /**
     * 簡易ジェオフェンス追加API
     */
    ADD_QUICK_AREA,
    /**
     * ファーストモーションAPI設定編集API
     */
    EDIT_FAST_MOTION_API,
    /**
     * ファーストモーションAPI設定情報取得API
     */
    GET_FAST_MOTION_API,
    /**
     * GPS追跡機バッテリー情報取得API
     */
    GET_GPS_BATTERY,
    /**
     * GPS追跡機バッテリー情報編集API
     */
    EDIT_GPS_BATTERY,
    /**
     * GPSアップデート確認API
     */
    GET_GPS_UPDATE_URL_API;

    /**
     * Every constant shares the single GPS_SERVER prefix, so getPath always starts with
     * "/gpsserver".
     */
    private Versions getVersion() {
        return Versions.GPS_SERVER;
    }

    /**
     * Only GET_USER_INFO, GET_AREA_LIST and GET_AREA_FREQUENCE use GET. Every other route uses
     * POST, including many whose names start with GET_ (for example GET_GPS_LIST), so a constant's
     * name does not tell its verb.
     */
    public HTTPMethod getMethod(){
        switch(this) {
            case SIGNUP:
            case LOGIN:
            case REGISTER_USER_PUSH_TOKEN:
            case EDIT_USER_NAME:
            case EDIT_USER_EMAIL:
            case EDIT_USER_ICON:
            case GET_GPS_LIST:
            case EDIT_GPS_NAME:
            case EDIT_GPS_SLEEP_MODE:
            case GET_GPS_SLEEP_MODE:
            case EDIT_GPS_ICON:
            case EDIT_GPS_DISTANCE:
            case EDIT_GPS_AIRPLANE:
            case GET_GPS_OUTDOOR:
            case EDIT_GPS_OUTDOOR:
            case GET_GPS_SHARE:
            case VERIFY_GPS_SHARE:
            case GET_GPS_GUEST_LIST:
            case DELETE_GPS_GUEST:
            case DELETE_GPS:
            case CHANGE_GPS_OWNER:
            case EXTEND_GPS:
            case ADD_AREA:
            case EDIT_AREA:
            case DELETE_AREA:
            case DELETE_AREA_FREQUENCE:
            case GET_AREA_NOTIFICATION_LIST:
            case EDIT_AREA_NOTIFICATION:
            case ADD_QUICK_AREA:
            case EDIT_FAST_MOTION_API:
            case GET_FAST_MOTION_API:
            case GET_GPS_BATTERY:
            case EDIT_GPS_BATTERY:
            case GET_GPS_UPDATE_URL_API:
                return HTTPMethod.POST;
            case GET_USER_INFO:
            case GET_AREA_LIST:
            case GET_AREA_FREQUENCE:
                return HTTPMethod.GET;
            // Reached only by a constant missing from both case lists above. The compiler does not
            // catch the omission; the call fails when it runs.
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    /**
     * Returns the endpoint path below the server prefix. SIGNUP and LOGIN live under /initapi, and
     * every other route lives under /userapi. Each constant has its own case here.
     */
    public String getApiUrlPath() {
        switch(this) {
        case SIGNUP:
            return "/initapi/signup";
        case LOGIN:
            return "/initapi/login";
        case REGISTER_USER_PUSH_TOKEN:
            return "/userapi/pushtoken";
        case GET_USER_INFO:
            return "/userapi/userinfo";
        case EDIT_USER_NAME:
            return "/userapi/userinfo/name";
        case EDIT_USER_EMAIL:
            return "/userapi/userinfo/email";
        case EDIT_USER_ICON:
            return "/userapi/userinfo/icon";
        case GET_GPS_LIST:
            return "/userapi/gps/list";
        case EDIT_GPS_NAME:
            return "/userapi/gps/name";
        case EDIT_GPS_SLEEP_MODE:
            return "/userapi/gps/sleepmode/edit";
        case GET_GPS_SLEEP_MODE:
            return "/userapi/gps/sleepmode/info";
        case EDIT_GPS_ICON:
            return "/userapi/gps/icon";
        case EDIT_GPS_DISTANCE:
            return "/userapi/gps/distance";
        case EDIT_GPS_AIRPLANE:
            return "/userapi/gps/airplane";
        case GET_GPS_OUTDOOR:
            return "/userapi/gps/outdoorimportance/info";
        case EDIT_GPS_OUTDOOR:
            return "/userapi/gps/outdoorimportance/edit";
        case GET_GPS_SHARE:
            return "/userapi/gps/share";
        case VERIFY_GPS_SHARE:
            return "/userapi/gps/verifyshare";
        case GET_GPS_GUEST_LIST:
            return "/userapi/gps/guest/list";
        case DELETE_GPS_GUEST:
            return "/userapi/gps/guest/delete";
        case DELETE_GPS:
            return "/userapi/gps/delete";
        case CHANGE_GPS_OWNER:
            return "/userapi/gps/owner/change";
        case EXTEND_GPS:
            // This is the only path that ends in a platform segment ("/android").
            return "/userapi/gps/extend/android";
        case GET_AREA_LIST:
            return "/userapi/area/list";
        case ADD_AREA:
            return "/userapi/area/add";
        case EDIT_AREA:
            return "/userapi/area/edit";
        case DELETE_AREA:
            return "/userapi/area/delete";
        case GET_AREA_FREQUENCE:
            return "/userapi/area/frequence";
        case DELETE_AREA_FREQUENCE:
            return "/userapi/area/frequence/delete";
        case GET_AREA_NOTIFICATION_LIST:
            return "/userapi/area/notification/list";
        case EDIT_AREA_NOTIFICATION:
            return "/userapi/area/notification/edit";
        case ADD_QUICK_AREA:
            return "/userapi/area/quick/add";
        case EDIT_FAST_MOTION_API:
            return "/userapi/fastmotion/edit";
        case GET_FAST_MOTION_API:
            return "/userapi/fastmotion/info";
        case GET_GPS_BATTERY:
            return "/userapi/gps/battery/info";
        case EDIT_GPS_BATTERY:
            return "/userapi/gps/battery/edit";
        case GET_GPS_UPDATE_URL_API:
            return "/userapi/gps/updateurl";
    }
        // Reached only when a constant has no case in the switch above. As in getMethod, a new
        // constant without a path case makes every call for it throw.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds the full request path by joining the prefix and the endpoint path. For example, LOGIN
     * gives "/gpsserver" + "/initapi/login" = "/gpsserver/initapi/login".
     */
    public String getPath() {
        return getVersion().getValue() + getApiUrlPath();
    }

    /**
     * Holds the path prefix. It has one constant, whose value is fixed when the constant is built
     * and is read only through getVersion in getPath.
     */
    private enum Versions {
        GPS_SERVER("/gpsserver");

        private final String value;
        public String getValue() {
            return value;
        }

        Versions(String str) {
            this.value = str;
        }
    }
}
