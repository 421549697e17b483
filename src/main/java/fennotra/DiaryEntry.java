/*
 * Holds one diary entry as three strings: content, display date and server id.
 */
package fennotra;

public class DiaryEntry {
    public String DiaryContent;
    public String DDate;
    public String dID;

    public DiaryEntry() {
    }

    /**
     * Stores the date exactly as given; only setDDate reorders it.
     */
    public DiaryEntry(String contents, String choosedate, String did) {
        this.DiaryContent = contents;
        this.DDate = choosedate;
        this.dID =did;
    }


    public String getContent() {
        return DiaryContent;
    }

    public void setDContent(String contents) {this.DiaryContent = contents; }

    public String getdID() {
        return dID;
    }
    public void setdID(String did) {this.dID = did; }

    public String getDDate() {
        return DDate;
    }

    /**
     * Keeps the part before the first space and swaps the first two slash fields, e.g. "3/14/2019
     * 12:00:00 AM" becomes "14/3/2019". The input needs at least two slashes before any space, or
     * the indexing throws.
     */
    public void setDDate(String choosedate) {
        String[] date=choosedate.split(" ",2);
        String[] spltdate =date[0].split("/",3);
        this.DDate = spltdate[1]+"/"+spltdate[0]+"/"+spltdate[2];
    }

}
