/*
 * Central store of app-wide static state: backend endpoint strings built once in the static block
 * by adding a script name or query key to one base address, plus the shared video lists, session
 * fields and display settings. Screens and helpers read and assign these fields directly, so a
 * change made in one place is seen everywhere in the process. formatViewCount is the only
 * behaviour here and turns a raw count into a short label.
 */
package syledor.videostatus.utils;

import java.io.Serializable;
import java.util.ArrayList;

import syledor.videostatus.model.User;
import syledor.videostatus.model.VideoItem;

@SuppressWarnings("all")
public final class ApiConfig implements Serializable {
    public static final String videoCatListUrl;
    public static final String videoCatIdUrl;
    public static final String loveRelatedUrl;
    public static final String advertiseRandomUrl;
    public static final String advertiseRelatedUrl;
    public static final String advertiseUrl;
    /**
     * Must stay declared above the static block. Static initializers run in textual order, so if
     * it moved below, every URL would start with the text "null".
     */
    private static String baseUrl = "http://statushub.example/api_services/";

    public static final String videoIdUrl;
    public static final String videoUploadUrl;
    public static final String videoThumbUrl;

    public static final String videoCatUrl;
    public static final String userRegisterUrl;
    public static final String userLoginUrl;
    public static final String forgotPasswordUrl;
    public static ArrayList<VideoItem> featuredItems;
    public static ArrayList<VideoItem> relatedItems;
    public static ArrayList<VideoItem> searchResults;
    public static ArrayList<VideoItem> favoriteItems;

    public static ArrayList<VideoItem> recentItems;
    public static ArrayList<VideoItem> popularItems;
    public static String userId;
    public static Boolean loggedIn;
    public static boolean autoPlayEnabled;

    public static Boolean userFlag;
    public static int columnCount;
    public static int pageSize;
    public static User currentUser;

    static {
        String homeSliderUrl = baseUrl + "api.php?home";


        String wallCatListUrl = baseUrl + "api.php?wall_cat_list";
        String ringCatListUrl = baseUrl + "api.php?ringtone_cat_list";
        videoCatListUrl = baseUrl + "api.php?video_cat_list";

        String videoCatListPostUrl = baseUrl + "api.php?video_cat_listpost";

        String wallCatIdUrl = baseUrl + "api.php?wall_cat_id=";
        String ringCatIdUrl = baseUrl + "api.php?ringtone_cat_id=";
        // Endpoints ending in "=" are prefixes, and callers append the id or value themselves, as
        // with videoIdUrl, videoCatUrl and forgotPasswordUrl below.
        videoCatIdUrl = baseUrl + "api.php?video_cat_id=";

        loveRelatedUrl = baseUrl + "api.php?loverelated";
        String dashRelatedUrl = baseUrl + "api.php?advertiserandom";
        advertiseRandomUrl = baseUrl + "api.php?advertisemainappjugadurandom";
        advertiseRelatedUrl = baseUrl + "api.php?advertisemainappjugadurelated";
        advertiseUrl = baseUrl + "api.php?advertise";

        String wallAllUrl = baseUrl + "api.php?allvids=";
        String wallRelatedUrl = baseUrl + "api.php?related=";
        String searchUrl = baseUrl + "api.php?search";
        String searchSpecialUrl = baseUrl + "api.php?searchspecial";
        String appDetailsUrl = baseUrl + "api.php?app_details";

        String wallIdUrl = baseUrl + "api.php?wall_id=";
        String wallDownloadIdUrl = baseUrl + "api.php?wall_download_id=";
        String ringIdUrl = baseUrl + "api.php?ringtone_id=";
        String ringDownloadIdUrl = baseUrl + "api.php?ringtone_download_id=";

        videoIdUrl = baseUrl + "api.php?video_id=";
        String imageUrl = baseUrl + "images/";
        String fireBaseTokenUrl = baseUrl + "api.php?android_token=";

        String wallUploadUrl = baseUrl + "api_wallpaper.php";
        String wallThumbUrl = baseUrl + "api_wallpaper.php?cat_id=";
        String ringUploadUrl = baseUrl + "api_ringtone_upload.php";
        String ringThumbUrl = baseUrl + "api_ringtone_thumb.php";
        String ringCatUrl = baseUrl + "api_ringtone.php?cat_id=";


        videoUploadUrl = baseUrl + "api_video_upload.php";
        videoThumbUrl = baseUrl + "api_video_thumb.php";
        videoCatUrl = baseUrl + "api_video.php?cat_id=";
        userRegisterUrl = baseUrl + "user_register_api.php";
        userLoginUrl = baseUrl + "user_login_api.php";
        forgotPasswordUrl = baseUrl + "user_forgot_pass_api.php?email=";
        String userProfileUrl = baseUrl + "user_profile_api.php?id=";
        String userUpdateUrl = baseUrl + "user_profile_update_api.php?user_id=";

        String wallLatestUrl = baseUrl + "api.php?wall_latest";
        String ringLatestUrl = baseUrl + "api.php?ringtone_latest";
        String videoLatestUrl = baseUrl + "api.php?video_latest";

        String videoLoveUrl = baseUrl + "api.php?video_Love";

        String wallPopularUrl = baseUrl + "api.php?wall_popular";
        String ringPopularUrl = baseUrl + "api.php?ringtone_popular";
        String videoPopularUrl = baseUrl + "api.php?video_popular";

        String ratingUrl = baseUrl + "api_rating.php?post_id=";
        String feedbackUrl = baseUrl + "api.php?feedback&feed_name=";

        // The lists start empty rather than null and are shared, mutable instances, so callers can
        // add to them or clear them without a null check.
        featuredItems = new ArrayList<VideoItem>();
        relatedItems = new ArrayList<VideoItem>();
        searchResults = new ArrayList<VideoItem>();
        favoriteItems = new ArrayList<VideoItem>();
        recentItems = new ArrayList<VideoItem>();
        popularItems = new ArrayList<VideoItem>();

        // Session defaults until a login sets them: an empty user id, logged out, autoplay on,
        // three grid columns and pages of ten items.
        userId = "";
        loggedIn = false;
        autoPlayEnabled = true;
        columnCount = 3;
        pageSize = 10;
    }

    /**
     * Counts below 1000 come back as "<n> Views". Larger counts are scaled to the nearest power of
     * a thousand and get a unit letter but no " Views" suffix. A null argument throws when it is
     * unboxed.
     */
    public static String formatViewCount(Integer n) {
        int m = 0;
        String[] unit = {"k", "m", "b", "t"};
        // Skipping zero avoids log10(0), which is negative infinity. A negative count gives NaN,
        // which casts to 0 and falls into the plain branch.
        if (n != 0) {
            // This is the digit count minus one, truncated: 1234567 gives log10 of about 6.09, so
            // m is 6.
            m = (int) Math.log10(n);
        }
        if (m >= 3) {
            // Rounds m down to a multiple of three so it matches a unit: 45678 gives m of 4, which
            // is lowered to 3.
            while (m % 3 != 0) {
                m--;
            }
        }
        double x = Math.pow(10, m);
        if (m >= 3) {
            // Keeps two decimals: 45678 / 1000 = 45.678, which rounds to 45.68 and gives "45.68k".
            // An input of 1000 gives "1.0k" because the double is concatenated as it is.
            double y = Math.round(n / x * 100.0) / 100.0;
            // An m of 3, 6 or 9 picks k, m or b. An int has at most ten digits, so t is never
            // reached.
            return "" + y + unit[m / 3 - 1];
        } else {
            return n + " Views";
        }
    }
}
