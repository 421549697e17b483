/*
 * Holds one win: a description, a date and the position text. The setters reformat their input,
 * but the three-argument constructor stores values as given.
 */
package fennotra;

public class WinnerEntry {
    public String WinnerDesc;
    public String winPosition,DDate;
    public WinnerEntry(){
    }
    public WinnerEntry(String winnerDesc, String DDate,  String winPosition) {
        WinnerDesc = winnerDesc;
        this.DDate = DDate;
        this.winPosition = winPosition;
    }
    public String getWinnerDesc() {
        return WinnerDesc;
    }
    public void setWinnerDesc(String winnerDesc) { this.WinnerDesc = winnerDesc; }
    public String getDDate() { return DDate; }
    public void setDDate(String DDate) {
        // Keeps only the first ten characters, so input shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        this.DDate = DDate.substring(0,10);
    }
    public String getWinPosition() {
        return winPosition;
    }
    public void setWinPosition(String winPosition) { this.winPosition ="Won : " + winPosition + " prize"; }
}
