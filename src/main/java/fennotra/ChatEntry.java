/*
 * Holds one chat message: its text, date, a student id and an origin string. ChatAdapter uses the
 * origin to style the row as sent or received.
 */
package fennotra;

public class ChatEntry {

    public String ChatDesc, DDate, studentID, chatOrigin;

    public ChatEntry(){

    }
    /**
     * This constructor stores DDate unchanged. Only setDDate trims it.
     */
    public ChatEntry(String chatDesc, String DDate, String sID, String cOrigin){
        this.ChatDesc = chatDesc;
        this.DDate = DDate;
        this.studentID = sID;
        this.chatOrigin = cOrigin;
    }

    public String getChatDesc() {
        return ChatDesc;
    }

    public void setChatDesc(String chatDesc) {
        ChatDesc = chatDesc;
    }

    public String getDDate() {
        return DDate;
    }

    public void setDDate(String DDate) {
        // Keeps only the first ten characters, so a 19-character timestamp is cut to 10. A value
        // shorter than ten characters throws.
        this.DDate = DDate.substring(0,10);
    }

    public String getstudentID() {
        return studentID;
    }

    public void setstudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getChatOrigin() {
        return chatOrigin;
    }

    public void setChatOrigin(String chatOrigin) {
        this.chatOrigin = chatOrigin;
    }



}
