/*
 * Holds one exam as three strings: date, day name and subject.
 */
package fennotra;

public class ExamEntry {
    public String ExamDate;
    public String ExamDay;
    public String Subject;


    public ExamEntry() {
    }

    public ExamEntry(String date, String day, String subject) {
        ExamDate = date;
        ExamDay = day;
        Subject = subject;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public void setExamDate(String examDate) {
        ExamDate = examDate;
    }

    public String getExamDay() {
        return ExamDay;
    }

    public void setExamDay(String examDay) {
        ExamDay = examDay;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
