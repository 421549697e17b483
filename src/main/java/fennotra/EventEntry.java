/*
 * Holds one event as a header, a date string and an integer id.
 */
package fennotra;

public class EventEntry {
    public String EventHeader;
    public String EvDate;
    public int EventID;


    public EventEntry() {
    }

    /**
     * The Integer argument is unboxed into an int field, so a null evid throws a
     * NullPointerException.
     */
    public EventEntry(String evtitle, String evdate, Integer evid) {
        this.EventHeader = evtitle;
        this.EvDate = evdate;
        this.EventID = evid;
    }


    public String getEventHeader() {
        return EventHeader;
    }

    public void setEventHeader(String evtitle) {this.EventHeader = evtitle; }

    public int getEventID () {
        return EventID;
    }
    public void setEventID(Integer evtid) {this.EventID = evtid; }

    public String getEvDate() {
        return EvDate;
    }

    public void setEvDate(String evdate) {
        this.EvDate = evdate;
    }

}
