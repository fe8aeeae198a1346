package com.app.sugarcosmetics.entity.category;

/**
 * A subcategory tile of a category page: its title, image and the link it opens.
 */
public class SubCategory {
    private String title;
    private String image;
    private String url;
    private String handle;
    private String type;

    public String getTitle() { return title; }

    public String getImage() { return image; }

    public String getUrl() { return url; }

    public String getHandle() { return handle; }

    public String getType() { return type; }
}
