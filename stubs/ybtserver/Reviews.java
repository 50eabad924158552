// Part of the server replacement (see YbtServer) for the recitation pages (cn.dortanor.module.reviews):
// ReviewsWebActivity loads an article's page from the server that the ybt.server setting names (its Host is
// that server's own); the page shows the article, which platform.json publishes under "recitations", and
// calls the app through its "android" bridge when the child starts reading aloud.
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Reviews implements YbtServer.Module {

    static final String HOST = "127.0.0.1";

    /** An article to read aloud, in paragraphs. */
    public static class Article {
        public String articleId, title, author;
        public List<String> paragraphs = new ArrayList<>();
    }

    @Override
    public void register(YbtServer server) {
        List<Article> published = server.data.section("recitations", new TypeToken<List<Article>>() { }.getType());
        List<Article> articles = published == null ? new ArrayList<>() : published;
        server.on(HOST, "/recitation/article-detail", call -> {
            String id = call.param("articleId", "");
            for (Article article : articles) {
                if (article.articleId.equals(id)) {
                    StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                            .append(escape(article.title)).append("</title></head><body><h1>").append(escape(article.title))
                            .append("</h1><p class=\"author\">").append(escape(article.author)).append("</p>");
                    for (String paragraph : article.paragraphs) {
                        page.append("<p>").append(escape(paragraph)).append("</p>");
                    }
                    return page.append("<button onclick=\"window.android.recordEvaluator('")
                            .append(escape(article.title)).append("')\">开始朗读</button></body></html>").toString();
                }
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>文章不存在</p></body></html>";
        });
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
