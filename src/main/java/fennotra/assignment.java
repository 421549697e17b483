/*
 * Carries one assignment's header, subject name and file URL. The constructor takes them in the
 * order header, URL, subject, which differs from the field order, so callers must pass arguments
 * in that sequence.
 */
package fennotra;

public class assignment {
    public String assignmentheader;
    public String subjectname;
    public String assignmenturl;

    public assignment(){
    }
    public assignment(String assignmentheader,  String assignmenturl, String subjectname) {
        this.assignmentheader = assignmentheader;
        this.assignmenturl = assignmenturl;
        this.subjectname = subjectname;
    }

    public String getAssignmentheader() {
        return assignmentheader;
    }

    public void setAssignmentheader(String assignmentheader) {
        this.assignmentheader = assignmentheader;
    }

    public String getAssignmenturl() {
        return assignmenturl;
    }

    public void setAssignmenturl(String assignmenturl) {
        this.assignmenturl = assignmenturl;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
}
