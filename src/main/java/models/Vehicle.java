package models;

public final class Vehicle {
    // id is also the level that picks the category's questions.
    public final String id;
    public final String name;
    public final String icon;
    public final String imageUrl;
    public final String description;

    public Vehicle(String id, String name, String icon, String imageUrl, String description) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.description = description;
    }
}
