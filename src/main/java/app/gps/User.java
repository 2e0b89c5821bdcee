package app.gps;

/** The signed-in user as the server describes them: name, mail address and icon URL. */
public final class User {
    private final String name;
    private final String email;
    private final String imageUrl;

    public User(String name, String email, String imageUrl) {
        this.name = name;
        this.email = email;
        this.imageUrl = imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getEmail() {
        return email;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
