/*
 * Immutable apart from the rating and the view count, which are the two values
 * StorageHelper.updateValue also changes in the stored copy. Several getters are aliases for one
 * field: title, tags, videoUrl and totalViews each have two or three. Ad rows reuse video fields,
 * so an ad's image lives in videoDuration and its link in videoUrl.
 */
package syledor.videostatus.model;

/**
 * One video (or ad) row of the FUNDRIVE_APP lists and of the local favourites table. The
 * constructor takes the JSON fields in the order the response handlers read them.
 */
public class VideoItem {
    /**
     * Every value is kept as the String it was given, numeric ones such as rateAvg and totalViews
     * included, so callers parse them when they need numbers.
     */
    private String id;
    private String cid;
    private String userName;
    private String categoryName;
    private String videoType;
    private String videoTitle;
    private String videoUrl;
    private String videoId;
    private String videoDuration;
    /**
     * StorageHelper.addFavorite writes thumbnailBig and thumbnailSmall to the imageb and images
     * columns.
     */
    private String thumbnailBig;
    private String thumbnailSmall;
    private String tags;
    private String rateAvg;
    private String totalViews;

    /**
     * Both neighbours are Strings, so the compiler cannot catch a swap of videoId and
     * videoDuration. videoId comes first, and FavoritesFragment passes video_id before duration to
     * match.
     */
    public VideoItem(String id, String cid, String userName, String categoryName, String videoType,
                     String videoTitle, String videoUrl, String videoId, String videoDuration,
                     String thumbnailBig, String thumbnailSmall, String tags, String rateAvg,
                     String totalViews) {
        this.id = id;
        this.cid = cid;
        this.userName = userName;
        this.categoryName = categoryName;
        this.videoType = videoType;
        this.videoTitle = videoTitle;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.videoDuration = videoDuration;
        this.thumbnailBig = thumbnailBig;
        this.thumbnailSmall = thumbnailSmall;
        this.tags = tags;
        this.rateAvg = rateAvg;
        this.totalViews = totalViews;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getUserName() {
        return userName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * getTitle() and getVideoTitle() both return videoTitle; StorageHelper.addFavorite reads
     * getTitle().
     */
    public String getTitle() {
        return videoTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getThumbnailBig() {
        return thumbnailBig;
    }

    public String getThumbnailSmall() {
        return thumbnailSmall;
    }

    public String getTags() {
        return tags;
    }

    /** The filters match the query against this and the title, as their siblings do with tags. */
    public String getSongName() {
        return tags;
    }

    public String getRateAvg() {
        return rateAvg;
    }

    public void setRateAvg(String rateAvg) {
        this.rateAvg = rateAvg;
    }

    public String getTotalViews() {
        return totalViews;
    }

    /**
     * Alias of getTotalViews().
     */
    public String getViewCount() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    /**
     * The name a row's thumbnail is found under, before ".jpg": the video's own url, as the
     * detail screen and the upload name it.
     */
    public String getThumbnailName() {
        return videoUrl;
    }

    /**
     * Returns videoUrl, like getThumbnailName() and getLinkUrl(); none of these reads thumbnailBig
     * or thumbnailSmall.
     */
    public String getVideoThumbnail() {
        return videoUrl;
    }

    /** Ad rows: the text the ad filter matches besides the title. */
    public String getLabel() {
        return tags;
    }

    /** Ad rows carry their image in video_duration, as the other ad parsers read it. */
    public String getImageUrl() {
        return videoDuration;
    }

    /** Ad rows carry their store link in video_url. */
    public String getLinkUrl() {
        return videoUrl;
    }
}
