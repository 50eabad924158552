// Part of the server replacement (see YbtServer) for the stories (cn.dortanor.module.story): the stories,
// series, topics, journals and hobby words the platform publishes (platform.json, key "story"), the story
// tab's sections filled from them, and what each user does with them: favourites, hobby words, comments,
// complaints, downloads (each story's audio served at its address), and the page of a series' content
// (简介) at the app's main host. Lists page by the seqId of the last item the app holds (refId).
package ybtserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Story implements YbtServer.Module {

    static final String API = "story.example";
    /** the host of the series' content page the app opens */
    static final String PAGES = "main.school-app.example";

    /** A story or a series as the platform publishes it (a series has no audio; its stories name it). */
    public static class Item {
        public String dataId, name, imgurl, content, digest, audiourl, timelen, seriesId, storynum, logo, sentence, pubdate;
        public int hits;
        public List<String> words = new ArrayList<>();
        /** the classify items (an age ...) it is listed under; the classify page searches by them */
        public List<String> tags = new ArrayList<>();
    }

    public static class Topic {
        public String id, name, imgurl, content;
        public List<String> storyIds = new ArrayList<>();
    }

    public static class Journal {
        public String id, name;
        public long pubdate;
        /** its wake-up stories (叫早, type 1 in its list) and bedtime stories (哄睡, type 2) */
        public List<String> storyIds = new ArrayList<>();
        public List<String> sleepIds = new ArrayList<>();
    }

    /** What platform.json holds under "story". */
    public static class Content {
        public List<Item> stories = new ArrayList<>();
        public List<Item> series = new ArrayList<>();
        public List<Topic> topics = new ArrayList<>();
        public List<Journal> journals = new ArrayList<>();
        public List<Map<String, Object>> words = new ArrayList<>();
        public List<Map<String, Object>> categories = new ArrayList<>();
        /** the tab's sections in order: type, name, showtitle (the server fills their data) */
        public List<Map<String, Object>> home = new ArrayList<>();
        public List<String> classify = new ArrayList<>();
        public String searchWord;
    }

    /** A comment on a story. */
    static class Reply {
        String replyId, storyId, creatorId, nickname, content, createdate, parentReplyName, parentReplyContent;
    }

    Content content;
    /** user id to favourites ("dataType:dataId", in the order collected) */
    final Map<String, List<String>> favourites = new HashMap<>();
    /** user id to the hobby word ids chosen */
    final Map<String, Set<String>> hobbies = new HashMap<>();
    /** story id to its comments, newest first */
    final Map<String, List<Reply>> replies = new HashMap<>();
    final List<Map<String, String>> complaints = new ArrayList<>();
    final Map<String, Integer> downloads = new HashMap<>();
    private int nextReplyId = 1;

    @Override
    public void register(YbtServer server) {
        content = server.data.section("story", Content.class);
        content = content == null ? new Content() : content;
        for (Item story : content.stories) {
            Files.media(server, story.audiourl);
        }
        server.on(API, "/gsw2/homepage.do", call -> YbtServer.ok(home(call.user())));
        server.on(API, "/gsw2/hotstorylist.do", call -> {
            call.user();
            List<Item> hot = new ArrayList<>(content.stories);
            hot.sort(Comparator.comparingInt((Item item) -> item.hits).reversed());
            return YbtServer.ok(stories(call.user(), hot.subList(0, Math.min(4, hot.size())), 1));
        });
        server.on(API, "/gsw2/storymylike.do", call -> YbtServer.ok(stories(call.user(), liked(call.user()), 1)));
        server.on(API, "/gsw2/myword.do", call -> {
            Set<String> chosen = hobbies.getOrDefault(call.user().id, new LinkedHashSet<>());
            List<Map<String, Object>> words = new ArrayList<>();
            for (Map<String, Object> word : content.words) {
                Map<String, Object> mine = new LinkedHashMap<>(word);
                mine.put("selected", chosen.contains(String.valueOf(word.get("id"))) ? 1 : 0);
                words.add(mine);
            }
            return YbtServer.ok(words);
        });
        server.on(API, "/gsw2/mywordsub.do", call -> {
            Set<String> chosen = new LinkedHashSet<>();
            for (String id : call.param("wordids", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    chosen.add(id.trim());
                }
            }
            hobbies.put(call.user().id, chosen);
            return YbtServer.ok(null);
        });
        server.on(API, "/gsw2/lateststorylist.do", call ->
                YbtServer.ok(page(stories(call.user(), latest(), 1), call.param("refId"), pageSize(call))));
        server.on(API, "/gsw2/category.do", call -> {
            call.user();
            return YbtServer.ok(content.categories);
        });
        server.on(API, "/gsw2/journal.do", call -> {
            call.user();
            List<Journal> journals = new ArrayList<>(content.journals);
            journals.sort(Comparator.comparingLong((Journal journal) -> journal.pubdate).reversed());
            Journal chosen = journals.isEmpty() ? null : journals.get(0);
            for (Journal journal : journals) {
                chosen = journal.id.equals(call.param("id")) ? journal : chosen;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Journal journal : journals) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("id", journal.id);
                one.put("name", journal.name);
                one.put("pubdate", journal.pubdate);
                list.add(one);
            }
            Map<String, Object> sleep = new LinkedHashMap<>();
            sleep.put("journalList", list);
            List<Map<String, Object>> stories = stories(call.user(), chosen == null ? new ArrayList<>() : byIds(chosen.storyIds), 1);
            stories.addAll(stories(call.user(), chosen == null ? new ArrayList<>() : byIds(chosen.sleepIds), 2));
            sleep.put("storyList", stories);
            return YbtServer.ok(sleep);
        });
        server.on(API, "/gsw2/serieslist.do", call ->
                YbtServer.ok(page(stories(call.user(), content.series, 2), call.param("refId"), pageSize(call))));
        server.on(API, "/gsw2/seriesinfo.do", call -> {
            Platform.User user = call.user();
            Item series = series(call.need("seriesId", "请选择专辑"));
            Map<String, Object> info = new LinkedHashMap<>();
            Map<String, Object> head = story(user, series, 2);
            head.put("seqId", series.dataId);
            info.put("seriesInfo", head);
            info.put("storyList", stories(user, inSeries(series.dataId), 1));
            return YbtServer.ok(info);
        });
        server.on(API, "/gsw2/storyseries.do", call -> YbtServer.ok(link("series", series(call.need("seriesId", "请选择专辑")).dataId)));
        server.on(API, "/gsw2/seriescontent.do", call -> YbtServer.ok(series(call.need("seriesId", "请选择专辑")).content));
        server.on(PAGES, "/gsw2/seriescontent.do", Main.page(call -> {
            Item series = series(call.param("seriesId", ""));
            return Main.html(series.name, series.content == null ? new ArrayList<>() : java.util.Arrays.asList(series.content.split("\n")));
        }));
        server.on(API, "/gsw2/seriesreplylist.do", call -> {
            call.user();
            List<Reply> all = new ArrayList<>();
            for (Item story : inSeries(series(call.need("seriesId", "请选择专辑")).dataId)) {
                all.addAll(replies.getOrDefault(story.dataId, new ArrayList<>()));
            }
            all.sort(Comparator.comparingInt((Reply reply) -> Integer.parseInt(reply.replyId)).reversed());
            return YbtServer.ok(replyPage(all, call.param("refId"), pageSize(call)));
        });
        server.on(API, "/gsw2/collectlist.do", call -> {
            Platform.User user = call.user();
            int type = Integer.parseInt(call.param("type", "1"));
            List<String> mine = favourites.getOrDefault(user.id, new ArrayList<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                String[] key = mine.get(i).split(":", 2);
                Item item = type == 1 ? storyOrNull(key[1]) : seriesOrNull(key[1]);
                if (Integer.parseInt(key[0]) == type && item != null) {
                    Map<String, Object> one = story(user, item, type);
                    one.put("seqId", mine.get(i));
                    list.add(one);
                }
            }
            return YbtServer.ok(page(list, call.param("refId"), pageSize(call)));
        });
        server.on(API, "/gsw2/collect.do", call -> {
            Platform.User user = call.user();
            String type = call.need("dataType", "请选择收藏类型");
            String id = call.need("dataId", "请选择收藏内容");
            if (("1".equals(type) ? storyOrNull(id) : seriesOrNull(id)) == null) {
                throw YbtServer.refuse("内容不存在");
            }
            List<String> mine = favourites.computeIfAbsent(user.id, k -> new ArrayList<>());
            mine.remove(type + ":" + id);
            if ("1".equals(call.param("operType"))) {
                mine.add(type + ":" + id);
            }
            return YbtServer.ok(null);
        });
        server.on(API, "/gsw2/searchwords.do", call -> YbtServer.ok(content.searchWord));
        server.on(API, "/gsw2/recommendstory.do", call -> {
            List<Item> hot = new ArrayList<>(content.stories);
            hot.sort(Comparator.comparingInt((Item item) -> item.hits).reversed());
            return YbtServer.ok(stories(call.user(), hot.subList(0, Math.min(6, hot.size())), 1));
        });
        server.on(API, "/gsw2/searchlist.do", call -> {
            Platform.User user = call.user();
            String keyword = call.need("keyword", "搜索关键字不能为空");
            int page = Integer.parseInt(call.param("page", "1"));
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("seriesList", pageNo(stories(user, matching(content.series, keyword), 2), page));
            found.put("storyList", "2".equals(call.param("type")) ? new ArrayList<>()
                    : pageNo(stories(user, matching(content.stories, keyword), 1), page));
            return YbtServer.ok(found);
        });
        server.on(API, "/gsw2/topiclist.do", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic topic : content.topics) {
                list.add(topic(topic));
            }
            return YbtServer.ok(page(list, call.param("refId"), pageSize(call)));
        });
        server.on(API, "/gsw2/topicinfo.do", call -> {
            Topic topic = topicById(call.need("topicId", "请选择栏目"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("topicInfo", topic(topic));
            detail.put("dataList", stories(call.user(), byIds(topic.storyIds), 1));
            return YbtServer.ok(detail);
        });
        server.on(API, "/gsw2/storytopic.do", call -> YbtServer.ok(link("topic", topicById(call.need("topicId", "请选择栏目")).id)));
        server.on(API, "/gsw2/storyinfo.do", call -> YbtServer.ok(story(call.user(), story(call.need("id", "请选择故事")), 1)));
        server.on(API, "/gsw2/storyreplylist.do", call -> {
            call.user();
            List<Reply> all = replies.getOrDefault(story(call.need("storyId", "请选择故事")).dataId, new ArrayList<>());
            return YbtServer.ok(replyPage(all, call.param("refId"), pageSize(call)));
        });
        server.on(API, "/gsw/replystory.do", call -> {
            Platform.User user = call.user();
            Item story = story(call.need("storyId", "请选择故事"));
            String text = call.need("content", "评论内容不能为空");
            List<Reply> all = replies.computeIfAbsent(story.dataId, k -> new ArrayList<>());
            Reply reply = new Reply();
            reply.replyId = String.valueOf(nextReplyId++);
            reply.storyId = story.dataId;
            reply.creatorId = user.id;
            reply.nickname = user.nickName;
            reply.content = text;
            reply.createdate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            for (Reply parent : all) {
                if (parent.replyId.equals(call.param("toReplyId"))) {
                    reply.parentReplyName = parent.nickname;
                    reply.parentReplyContent = parent.content;
                }
            }
            all.add(0, reply);
            return YbtServer.ok(reply.replyId);
        });
        server.on(API, "/gsw/replystorydel.do", call -> {
            Platform.User user = call.user();
            List<Reply> all = replies.getOrDefault(call.need("storyId", "请选择故事"), new ArrayList<>());
            for (Reply reply : all) {
                if (reply.replyId.equals(call.param("replyId"))) {
                    if (!reply.creatorId.equals(user.id)) {
                        throw YbtServer.refuse("只能删除自己的评论");
                    }
                    all.remove(reply);
                    return YbtServer.ok(null);
                }
            }
            throw YbtServer.refuse("评论不存在");
        });
        server.on(API, "/gsw/complainstory.do", call -> {
            Platform.User user = call.user();
            Map<String, String> complaint = new LinkedHashMap<>();
            complaint.put("userId", user.id);
            complaint.put("type", call.param("type"));
            complaint.put("storyId", story(call.need("storyId", "请选择故事")).dataId);
            complaint.put("replyId", call.param("replyId"));
            complaint.put("content", call.need("content", "请填写投诉内容"));
            complaints.add(complaint);
            return YbtServer.ok(null);
        });
        server.on(API, "/gsw2/downlog.do", call -> {
            call.user();
            downloads.merge(story(call.need("storyId", "请选择故事")).dataId, 1, Integer::sum);
            return YbtServer.ok(null);
        });
    }

    /** The tab's sections, each filled by its type from what the platform publishes. */
    private List<Map<String, Object>> home(Platform.User user) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> published : content.home) {
            Map<String, Object> section = new LinkedHashMap<>(published);
            int type = ((Number) published.get("type")).intValue();
            List<Map<String, Object>> data = new ArrayList<>();
            if (type == 2) {
                for (String name : content.classify) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("name", name);
                    data.add(entry);
                }
            } else if (type == 3) {
                data = stories(user, latest().subList(0, Math.min(4, content.stories.size())), 1);
            } else if (type == 4) {
                data = stories(user, content.series.subList(0, Math.min(4, content.series.size())), 2);
            } else if (type == 5) {
                for (Topic topic : content.topics.subList(0, Math.min(3, content.topics.size()))) {
                    data.add(topic(topic));
                }
            } else if (type == 6) {
                data = stories(user, liked(user), 1);
            }
            section.put("data", data);
            sections.add(section);
        }
        return sections;
    }

    /** Stories newest first. */
    private List<Item> latest() {
        List<Item> latest = new ArrayList<>(content.stories);
        latest.sort(Comparator.comparing((Item item) -> item.pubdate).reversed());
        return latest;
    }

    /** Up to four stories of the user's hobby words; without any, the first four. */
    private List<Item> liked(Platform.User user) {
        Set<String> chosen = hobbies.getOrDefault(user.id, new LinkedHashSet<>());
        List<Item> liked = new ArrayList<>();
        for (Item story : content.stories) {
            for (String word : story.words) {
                if (chosen.contains(word) && !liked.contains(story)) {
                    liked.add(story);
                }
            }
        }
        liked = chosen.isEmpty() ? new ArrayList<>(content.stories) : liked;
        return liked.subList(0, Math.min(4, liked.size()));
    }

    private List<Item> inSeries(String seriesId) {
        List<Item> list = new ArrayList<>();
        for (Item story : content.stories) {
            if (seriesId.equals(story.seriesId)) {
                list.add(story);
            }
        }
        list.sort(Comparator.comparingInt((Item item) -> Integer.parseInt(item.storynum)));
        return list;
    }

    private List<Item> byIds(List<String> ids) {
        List<Item> list = new ArrayList<>();
        for (String id : ids) {
            list.add(story(id));
        }
        return list;
    }

    private static List<Item> matching(List<Item> items, String keyword) {
        List<Item> list = new ArrayList<>();
        for (Item item : items) {
            if (item.name.contains(keyword) || (item.digest != null && item.digest.contains(keyword)) || item.tags.contains(keyword)) {
                list.add(item);
            }
        }
        return list;
    }

    /** Items as the app reads them (StoryData): type 1 a story, 2 a series; seqId is the paging key. */
    private List<Map<String, Object>> stories(Platform.User user, List<Item> items, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items) {
            Map<String, Object> one = story(user, item, type);
            one.put("seqId", item.dataId);
            list.add(one);
        }
        return list;
    }

    private Map<String, Object> story(Platform.User user, Item item, int type) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("type", type);
        one.put("id", item.dataId);
        one.put("dataId", item.dataId);
        one.put("name", item.name);
        one.put("imgurl", item.imgurl);
        one.put("digest", item.digest);
        one.put("content", item.content);
        one.put("logo", item.logo);
        one.put("sentence", item.sentence);
        one.put("storynum", item.storynum);
        one.put("hits", item.hits);
        one.put("linkurl", link(type == 1 ? "story" : "series", item.dataId));
        if (type == 1) {
            Item series = item.seriesId == null ? null : seriesOrNull(item.seriesId);
            one.put("audiourl", item.audiourl);
            one.put("timelen", item.timelen);
            one.put("seriesId", item.seriesId);
            one.put("seriesName", series == null ? null : series.name);
            one.put("commentnum", String.valueOf(replies.getOrDefault(item.dataId, new ArrayList<>()).size()));
        }
        one.put("collected", favourites.getOrDefault(user.id, new ArrayList<>()).contains(type + ":" + item.dataId) ? 1 : 0);
        return one;
    }

    private static Map<String, Object> topic(Topic topic) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", topic.id);
        one.put("seqId", topic.id);
        one.put("name", topic.name);
        one.put("imgurl", topic.imgurl);
        one.put("content", topic.content);
        return one;
    }

    private static String link(String kind, String id) {
        return "https://" + API + "/share/" + kind + ".html?id=" + id;
    }

    Item story(String id) {
        Item story = storyOrNull(id);
        if (story == null) {
            throw YbtServer.refuse("故事不存在");
        }
        return story;
    }

    private Item storyOrNull(String id) {
        for (Item story : content.stories) {
            if (story.dataId.equals(id)) {
                return story;
            }
        }
        return null;
    }

    private Item series(String id) {
        Item series = seriesOrNull(id);
        if (series == null) {
            throw YbtServer.refuse("专辑不存在");
        }
        return series;
    }

    private Item seriesOrNull(String id) {
        for (Item series : content.series) {
            if (series.dataId.equals(id)) {
                return series;
            }
        }
        return null;
    }

    private Topic topicById(String id) {
        for (Topic topic : content.topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        throw YbtServer.refuse("栏目不存在");
    }

    private static int pageSize(YbtServer.Call call) {
        return Integer.parseInt(call.param("pageSize", "10"));
    }

    /** The page after the item whose seqId is refId (from the top for none, "" or "0"). */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, String refId, int size) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            from = String.valueOf(all.get(i).get("seqId")).equals(refId) ? i + 1 : from;
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** Page n (from 1) of 20. */
    private static List<Map<String, Object>> pageNo(List<Map<String, Object>> all, int page) {
        int from = Math.max(0, (page - 1) * 20);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 20, all.size())));
    }

    private static List<Reply> replyPage(List<Reply> all, String refId, int size) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            from = all.get(i).replyId.equals(refId) ? i + 1 : from;
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
