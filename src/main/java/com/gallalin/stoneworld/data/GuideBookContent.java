/*
 * Builds a guide book's pages from translation keys and puts table-of-contents pages in front of
 * them. getTextPages probes the keys page1, page2, and so on until one has no translation, then
 * hands the content pages to createTableOfContents. That method lists six clickable titles per
 * page, and each title jumps to its content page.
 */
package com.gallalin.stoneworld.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class GuideBookContent {

    // Generates pages based on translation keys: book.<book>.page<N>
    public static List<Component> getTextPages(String bookName) {
        List<Component> pages = new ArrayList<>();
        int i = 1;
        while (true) {
            String key = "book." + bookName + ".page" + i;
            Component page = Component.translatable(key);
            // A translatable component whose key has no translation renders as the key itself. The
            // loop therefore stops at the first gap: if page3 is missing, page4 is never read even
            // when it exists.
            if (page.getString().equals(key)) { // missing translation
                break;
            }
            pages.add(page);
            i++;
        }
        List<Component> allPages = new ArrayList<>();
        allPages.addAll(createTableOfContents(pages));
        allPages.addAll(pages);
        return allPages;
    }

    public static List<Component> createTableOfContents(List<Component> contentPages) {
        List<Component> tocPages = new ArrayList<>();
        int entriesPerPage = 6;
        int totalPages = contentPages.size();
        // For example, 13 content pages give ceil(13 / 6) = 3 contents pages. With zero content
        // pages there are no contents pages, and the result is empty.
        int tocPageCount = (int) Math.ceil((double) totalPages / entriesPerPage);

        for (int pageIndex = 0; pageIndex < tocPageCount; pageIndex++) {
            int startIdx = pageIndex * entriesPerPage;
            int endIdx = Math.min(startIdx + entriesPerPage, totalPages);

            // The contents page number is passed 1-based as the translation's first argument.
            var titleComponent = Component.translatable("book.contents.title",
                    (pageIndex + 1));
            MutableComponent tocPage = titleComponent.append("\n\n");

            for (int i = startIdx; i < endIdx; i++) {
                // Book page numbers are 1-based and the contents pages come first. With 3 contents
                // pages, content index 0 maps to page 4.
                int targetPage = i + tocPageCount + 1;
                String fullText = contentPages.get(i).getString();
                // The title is the first line of the page with its first two characters dropped. A
                // page without a newline uses its whole text, untrimmed. A first line shorter than
                // two characters makes substring throw.
                String title = fullText.contains("\n")
                        ? fullText.substring(2, fullText.indexOf('\n'))
                        : fullText;

                Component entry = Component.literal("• ")
                        .append(Component.literal(title)
                                .withStyle(style -> style
                                        .withUnderlined(true)
                                        .withClickEvent(new ClickEvent(
                                                ClickEvent.Action.CHANGE_PAGE,
                                                String.valueOf(targetPage)
                                        ))))
                        .append("\n\n");
                tocPage.append(entry);
            }
            tocPages.add(tocPage);
        }
        return tocPages;
    }
}
