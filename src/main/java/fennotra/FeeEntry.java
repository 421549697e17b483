/*
 * Holds one fee record as four strings: date, term, detail and amount. The amount is kept as text,
 * with no numeric parsing.
 */
package fennotra;

public class FeeEntry {
    public String FeeDate;
    public String FeeTerm;
    public String FeeDetail;
    public String FeeAmount;


    public FeeEntry() {
    }

    /**
     * Copies the arguments in order into date, term, detail and amount, with no checks.
     */
    public FeeEntry(String feedate, String feeterm, String feedetail, String feeamount) {
        this.FeeDate = feedate;
        this.FeeTerm = feeterm;
        this.FeeDetail = feedetail;
        this.FeeAmount = feeamount;
    }


    public String getFeeDate() {
        return FeeDate;
    }

    public void setFeeDate(String feedt) {this.FeeDate = feedt; }

    public String getFeeTerm() {
        return FeeTerm;
    }
    public void setFeeTerm(String feeterm) {this.FeeTerm = feeterm; }

    public String getFeeDetail() {
        return FeeDetail;
    }

    public void setFeeDetail(String feeDetail) {
        this.FeeDetail = feeDetail;
    }

    public String getFeeAmount() {
        return FeeAmount;
    }

    public void setFeeAmount(String FeeAmt) {
        this.FeeAmount= FeeAmt;
    }

}
