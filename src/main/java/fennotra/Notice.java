/*
 * Holds one notice row from the local database: its id, header, content, date and status. All five
 * are set once in the constructor and read through getters. NoticeAdapter builds these from cursor
 * columns 0 to 4, in that order.
 */
package fennotra;

public class Notice {
    int id;
    String header, content, noticeDate, status;

    public Notice(int id, String header, String content, String noticeDate, String status) {
        this.id = id;
        this.header = header;
        this.content = content;
        this.noticeDate = noticeDate;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public String getStatus() {
        return status;
    }
}
