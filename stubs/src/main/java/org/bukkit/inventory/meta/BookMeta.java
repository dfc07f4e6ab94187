// Stand-in for Paper's BookMeta: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta extends ItemMeta {

    private String title;
    private String author;
    private List<String> pages = new ArrayList<>();

    public void setTitle(String title) { this.title = title; }

    public void setAuthor(String author) { this.author = author; }

    public void addPage(String... added) { pages.addAll(List.of(added)); }

    public String getTitle() { return title; }

    /**
     * Gives the live list; Paper's is immutable, so changing it fails.
     */
    public List<String> getPages() { return pages; }

    @Override
    public BookMeta copy() {
        BookMeta copy = (BookMeta) super.copy();
        copy.pages = new ArrayList<>(pages);
        return copy;
    }
}
