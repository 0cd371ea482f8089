/*
 * Immutable value with one caller's name, phone number, photo path and video path, as written to
 * and read from ContactDatabase.
 */
package unnamed;

/**
 * A saved caller: name, phone number, and the paths of the photo and the video.
 */
public class ContactItem {

    private final String name;
    private final String phone;
    private final String imagePath;
    private final String videoPath;

    public ContactItem(String name, String phone, String imagePath, String videoPath) {
        this.name = name;
        this.phone = phone;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }

    public String getName() { return name; }

    public String getPhone() { return phone; }

    /**
     * getNumber and getPhone return the same field.
     */
    public String getNumber() { return phone; }

    public String getImagePath() { return imagePath; }

    public String getVideoPath() { return videoPath; }
}
