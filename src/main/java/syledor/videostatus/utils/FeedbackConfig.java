/*
 * Static addresses for the feedback pages. The report address is built from a shared base, and the
 * form address is written out in full.
 */
package syledor.videostatus.utils;

@SuppressWarnings("all")
public final class FeedbackConfig {
    private static String feedbackBaseUrl = "http://statushub.example/feedback/team/";
    public static String videoReportUrl = feedbackBaseUrl + "videoreport1.php";
    public static String feedbackFormUrl = "http://statushub.example//feedback/team/feedbackform.php";
}
