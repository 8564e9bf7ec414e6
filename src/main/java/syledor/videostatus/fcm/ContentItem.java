/*
 * A plain mutable holder: id starts at 0 and name at null until the setters run.
 */
package syledor.videostatus.fcm;

// An item reported in an analytics event: its id and name
public class ContentItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
