// Part of the server replacement (see YbtServer) for the recitation pages (cn.dortanor.module.reviews):
// ReviewsWebActivity opens the page it is handed; from the home menu and the class tab that is a child's
// reading list (at the host each names), which lists the articles that platform.json publishes under
// "recitations"; an article's page shows it and calls the app through its "android" bridge when the child
// starts reading aloud. A reading's recording, uploaded, is handed in with its evaluation (reading.example's
// evaluator.do): kept for the user (and the child named, which must be the user's), its answer the id of the
// recording the result page shows.
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reviews implements YbtServer.Module {

    /** the hosts of the reading list: the home menu's and the class tab's */
    static final String[] PAGES = {"app.example", "app.school.example"};
    static final String API = "reading.example";

    /** An article to read aloud, in paragraphs. */
    public static class Article {
        public String articleId, title, author;
        public List<String> paragraphs = new ArrayList<>();
    }

    /** the readings handed in, in order: userId, stuId, articleId, paragraph, type (1 read, 2 recite), fileId, content */
    final List<Map<String, String>> readings = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        List<Article> published = server.data.section("recitations", new TypeToken<List<Article>>() { }.getType());
        List<Article> articles = published == null ? new ArrayList<>() : published;
        server.on(API, "/app/recitation/evaluator.do", call -> {
            Platform.User user = call.user();
            String fileId = call.need("fileId", "录音上传失败!");
            if (!data.files.containsKey(fileId)) {
                throw YbtServer.refuse("录音上传失败!");
            }
            String type = call.need("type", "参数错误");
            if (!type.equals("1") && !type.equals("2")) {
                throw YbtServer.refuse("参数错误");
            }
            String stuId = call.param("stuId", "");
            boolean mine = stuId.isEmpty();
            for (Platform.Child child : data.childrenOf(user)) {
                mine |= child.id.equals(stuId);
            }
            if (!mine) {
                throw YbtServer.refuse("没有该学生");
            }
            String articleId = call.param("articleId", "");
            boolean known = articleId.isEmpty();
            for (Article article : articles) {
                known |= article.articleId.equals(articleId);
            }
            if (!known) {
                throw YbtServer.refuse("文章不存在");
            }
            Map<String, String> reading = new LinkedHashMap<>();
            reading.put("userId", user.id);
            reading.put("stuId", stuId);
            reading.put("articleId", articleId);
            reading.put("paragraph", call.param("paragraph", ""));
            reading.put("type", type);
            reading.put("fileId", fileId);
            reading.put("content", call.param("content", ""));
            synchronized (readings) {
                readings.add(reading);
            }
            return YbtServer.ok("提交成功", fileId);
        });
        YbtServer.Handler readingList = call -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>朗读</title></head><body>");
            for (Article article : articles) {
                page.append("<p><a href=\"/recitation/article-detail?articleId=").append(escape(article.articleId))
                        .append("&amp;stuId=").append(escape(call.param("stuId", ""))).append("\">")
                        .append(escape(article.title)).append("</a></p>");
            }
            return page.append("</body></html>").toString();
        };
        YbtServer.Handler articlePage = call -> {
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
        };
        for (String host : PAGES) {
            server.on(host, "/vue/recitation/reading-list", readingList);
            server.on(host, "/recitation/article-detail", articlePage);
        }
    }

    /** The text for an HTML page: &, <, >, " and ' escaped (null: empty). */
    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
