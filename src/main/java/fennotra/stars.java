/*
 * Data holder for one record with a name, a class and an image string. The fields are public and
 * also have getters and setters; the empty constructor lets callers create an instance and fill it
 * field by field.
 */
package fennotra;

public class stars {

    public String StarName;
    public String StarClass;
    public String StarImage;

    public stars() {

    }

    public stars(String starname, String starclass, String starImage) {
        StarName = starname;
        StarClass = starclass;
        StarImage = starImage;
    }

    public String getStarName() {
        return StarName;
    }

    public void setStarName(String starName) {
        StarName = starName;
    }

    public String getStarClass() {
        return StarClass;
    }

    public void setStarClass(String starClass) {
        StarClass = starClass;
    }

    public String getStarImage() {
        return StarImage;
    }

    public void setStarImage(String starImage) {
        StarImage = starImage;
    }
}
