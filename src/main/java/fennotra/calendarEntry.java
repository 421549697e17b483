package fennotra;

/**
 * Holds a calendar item's title, subtitle and image URL. The field imagURL is read and written
 * through getImgURL and setImgURL.
 */
public class calendarEntry {
    public String Title;
    public String subTitle;
    public String imagURL;

    public calendarEntry() {
    }
    public calendarEntry(String title, String subTitle, String imgURL) {
        Title = title;
        this.subTitle = subTitle;
        this.imagURL = imgURL;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public String getSubTitle() {
        return subTitle;
    }
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public String getImgURL() {
        return imagURL;
    }
    public void setImgURL(String imgURL) {
        this.imagURL = imgURL;
    }
}
