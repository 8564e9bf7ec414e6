/*
 * Holds six strings that are set once in the constructor and never changed. getName() is the only
 * way to read any of them back.
 */
package syledor.videostatus.model;

// The signed-in user as the login answer gives it
public class User {
    private String id;
    private String name;
    private String email;
    private String phone;
    private String image;
    private String type;

    public User(String id, String name, String email, String phone, String image, String type) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
