/*
 * Plain data holder with public fields that are also exposed through unchecked getters and
 * setters. The no-argument constructor leaves all three fields null.
 */
package fennotra;

/**
 * Holds a calendar item's title, subtitle and image URL.
 */
public class calendarEntry {
    public String Title;
    public String subTitle;
    public String imgURL;

    public calendarEntry() {
    }
    public calendarEntry(String title, String subTitle, String imgURL) {
        Title = title;
        this.subTitle = subTitle;
        this.imgURL = imgURL;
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
        return imgURL;
    }
    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
