/*
 * Holds a login result as three strings: name, info and id.
 */
package fennotra;

public class LoginEntity {

    public String Name;
    public String Info;
    public String ID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        this.Info = info;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }
}
