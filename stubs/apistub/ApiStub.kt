// Stand-in for the PraiseFlow music API: the server that the app's RetrofitClient (net/api/ApiService)
// and PraiseFlowService post their forms to. An in-memory store seeded from catalog.json (beside this
// file, read from the class path as /apistub/catalog.json); every answer is HTTP 200 JSON whose
// "status" is 200, or 400/404 with the texts in "errors". Start: `ApiStub.main [port]` (default 8080,
// or -Dapistub.port), or ApiStub.start(0) in tests, which gives the base URL.
package apistub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

object ApiStub {
    private var server: HttpServer? = null
    private var base = ""
    private lateinit var store: JsonObject
    private val tokens = HashMap<String, Int>()
    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

    @JvmStatic
    fun main(args: Array<String>) {
        println("API stand-in at " + start(args.firstOrNull()?.toInt() ?: Integer.getInteger("apistub.port", 8080)))
    }

    /** Starts (or restarts) the server on 127.0.0.1 with a fresh store; port 0 takes a free one. */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        reset()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "apistub").apply { isDaemon = true } }
        s.start()
        server = s
        base = "http://127.0.0.1:${s.address.port}/"
        return base
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Puts the store back to the data file's content and forgets every token. */
    @Synchronized
    fun reset() {
        val text = ApiStub::class.java.getResourceAsStream("/apistub/catalog.json")?.reader()?.readText()
            ?: File("stubs/apistub/catalog.json").readText()
        store = JsonParser.parseString(text).asJsonObject
        tokens.clear()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("media/")) {
            val image = path.endsWith(".png")
            ex.responseHeaders.add("Content-Type", if (image) "image/png" else "text/plain")
            ex.sendResponseHeaders(if (image) 200 else 404, if (image) png.size.toLong() else -1)
            if (image) ex.responseBody.write(png)
            ex.close()
            return
        }
        val form = ex.requestBody.reader().readText().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val answer = synchronized(this) {
            try {
                route(path, form)
            } catch (e: Exception) {
                error(400, e.toString())
            }
        }
        val bytes = Gson().toJson(answer).replace("\"media/", "\"${base}media/").toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
        ex.close()
    }

    private fun route(path: String, f: Map<String, String>): JsonObject {
        when (path) {
            "api/login" -> {
                val user = users().firstOrNull { s(it, "email") == f["email"] && s(it, "password") == f["password"] }
                    ?: return error(400, "Invalid email or password")
                return signedIn(user, "Welcome back")
            }
            "api/signup" -> {
                val email = f["email"].orEmpty()
                val username = f["username"].orEmpty()
                if (listOf("name", "email", "username", "password").any { f[it].isNullOrBlank() }) return error(400, "Please fill in all the fields")
                if (users().any { s(it, "email") == email }) return error(400, "This e-mail is already in use")
                if (users().any { s(it, "username") == username }) return error(400, "This username is already taken")
                if (f["password"] != f["c_password"]) return error(400, "Passwords don't match")
                val user = obj("id" to users().maxOf { i(it, "id") } + 1, "name" to f["name"], "username" to username,
                    "email" to email, "password" to f["password"], "avatar" to "media/avatar.png", "cover" to "media/cover.png",
                    "about" to "", "verified" to 0, "artist" to 0, "paypal_email" to "")
                store.getAsJsonArray("users").add(user)
                return signedIn(user, "Successfully joined")
            }
            "api/forgot-password" -> {
                users().firstOrNull { s(it, "email") == f["email"] } ?: return error(400, "This e-mail is not found")
                return ok("message" to "We sent a password reset link to ${f["email"]}")
            }
            "api/genres" -> return ok("genres" to arr(list("genres")))
        }
        val user = tokens[f["access_token"]]?.let { find("users", it) } ?: return error(400, "Invalid or expired access token")
        val uid = i(user, "id")
        return when (path) {
            "api/update-profile" -> {
                val email = f["email"].orEmpty()
                val username = f["username"].orEmpty()
                when {
                    f["user_id"] != uid.toString() -> error(400, "You can only update your own profile")
                    users().any { i(it, "id") != uid && s(it, "email") == email } -> error(400, "This e-mail is already in use")
                    users().any { i(it, "id") != uid && s(it, "username") == username } -> error(400, "This username is already taken")
                    else -> {
                        user.addProperty("email", email)
                        user.addProperty("username", username)
                        user.addProperty("name", f["name"])
                        ok("message" to "Your profile was updated")
                    }
                }
            }
            "api/update-password" -> when {
                f["old_password"] != s(user, "password") -> error(400, "Your current password is wrong")
                f["new_password"].isNullOrEmpty() || f["new_password"] != f["confirm_password"] -> error(400, "Passwords don't match")
                else -> {
                    user.addProperty("password", f["new_password"])
                    ok("message" to "Your password was changed")
                }
            }
            "api/play-count" -> {
                val song = songs().firstOrNull { i(it, "id").toString() == f["track_id"] || s(it, "audio_id") == f["track_id"] }
                    ?: return error(404, "Track not found")
                song.addProperty("plays", i(song, "plays") + 1)
                val recent = user.getAsJsonArray("recent") ?: JsonArray().also { user.add("recent", it) }
                recent.remove(song.get("id"))
                recent.add(song.get("id"))
                ok("message" to "Play counted", "plays" to i(song, "plays"))
            }
            "api/add-to-library" -> {
                val type = f["reference_type"].orEmpty()
                val item = when (type) {
                    "song" -> songs().firstOrNull { i(it, "id").toString() == f["reference_id"] }
                    "album" -> album(f["reference_id"])
                    "playlist" -> playlist(f["reference_id"])
                    else -> null
                } ?: return error(404, "Nothing to add")
                val ids = library(user, type)
                if (!ids.contains(item.get("id"))) ids.add(item.get("id"))
                ok("message" to "Added to your library")
            }
            "api/library" -> {
                val types = f["type"].orEmpty().split(",")
                val data = JsonObject()
                if ("song" in types) data.add("songs", arr(library(user, "song").map { songJson(find("songs", it.asInt)!!) }))
                if ("album" in types) data.add("albums", arr(library(user, "album").map { albumJson(find("albums", it.asInt)!!) }))
                if ("playlist" in types) {
                    data.add("playlists", arr(library(user, "playlist").map { playlistJson(find("playlists", it.asInt)!!) }))
                    data.add("my_playlists", arr(list("playlists").filter { i(it, "user_id") == uid }.map {
                        playlistJson(it).apply { add("songs", arr(playlistSongs(it).map(::songJson))); addProperty("IsOwner", true) }
                    }))
                }
                ok("data" to data)
            }
            "api/search" -> {
                val q = f["keyword"].orEmpty().lowercase()
                val types = f["search_type"].orEmpty().split(",")
                fun page(items: List<JsonObject>, name: String) =
                    items.drop(f["${name}_offset"]?.toIntOrNull() ?: 0).take(f["${name}_limit"]?.toIntOrNull() ?: 12)
                val data = JsonObject()
                if ("songs" in types) data.add("songs", arr(page(songs().filter {
                    s(it, "title").lowercase().contains(q) || s(artist(it), "name").lowercase().contains(q) }, "songs").map(::songJson)))
                if ("albums" in types) data.add("albums", arr(page(list("albums").filter { s(it, "title").lowercase().contains(q) }, "albums").map(::albumJson)))
                if ("artist" in types) data.add("artist", arr(page(users().filter {
                    i(it, "artist") == 1 && (s(it, "name") + " " + s(it, "username")).lowercase().contains(q) }, "artists").map(::publisher)))
                if ("playlist" in types) data.add("playlist", arr(page(list("playlists").filter {
                    i(it, "privacy") == 0 && s(it, "name").lowercase().contains(q) }, "playlists").map(::playlistJson)))
                if ("episodes" in types) data.add("episodes", arr(episodes().filter { s(it, "title").lowercase().contains(q) }))
                ok("data" to data)
            }
            "api/album-details" -> {
                val album = album(f["id"])
                if (album != null) {
                    ok("detail" to albumJson(album), "songs" to arr(songs().filter { s(it, "album_id") == s(album, "album_id") }.map(::songJson)))
                } else {
                    val pl = playlist(f["id"]) ?: return error(404, "Album not found")
                    val detail = obj("id" to i(pl, "id"), "album_id" to s(pl, "uid"), "user_id" to i(pl, "user_id"), "title" to s(pl, "name"),
                        "description" to "", "thumbnail" to s(pl, "thumbnail"), "explicit" to 0, "time" to i(pl, "time"),
                        "time_formatted" to "", "url" to "${base}playlist/${s(pl, "uid")}", "publisher" to publisher(find("users", i(pl, "user_id"))!!))
                    ok("detail" to detail, "songs" to arr(playlistSongs(pl).map(::songJson)))
                }
            }
            "api/artist-profile" -> {
                val artist = users().firstOrNull { i(it, "id").toString() == f["id"] && i(it, "artist") == 1 }
                    ?: return error(404, "Artist not found")
                val own = songs().filter { i(it, "artist_id") == i(artist, "id") }
                ok("data" to publisher(artist),
                    "albums" to arr(list("albums").filter { i(it, "user_id") == i(artist, "id") }.map(::albumJson)),
                    "latestsongs" to arr(own.sortedByDescending { i(it, "time") }.map(::songJson)),
                    "top_songs" to arr(own.sortedByDescending { i(it, "plays") }.map(::songJson)))
            }
            "api/song" -> ok("data" to songJson(songs().firstOrNull { i(it, "id").toString() == f["id"] } ?: return error(404, "Song not found")))
            "api/browse-sections" -> ok("data" to sections("browse_sections"))
            "api/discover-sections" -> ok("data" to sections("discover_sections"))
            "api/browse" -> {
                val page = store.getAsJsonObject("browse_page")
                ok("aftown_playlist" to arr(list("playlists").filter { i(it, "featured") == 1 }.map(::playlistJson)),
                    "browse_custom_api" to obj("title" to s(page, "custom_title"), "data" to page.get("custom")),
                    "trending_albums" to arr(albumsByPlays().map(::albumJson)),
                    "dj_mixes" to arr(page.getAsJsonArray("dj_mixes").map { songJson(find("songs", it.asInt)!!) }),
                    "trending_songs" to arr(songs().sortedByDescending { i(it, "plays") }.take(10).map(::songJson)))
            }
            "api/discover" -> {
                val inLibrary = library(user, "album")
                val recent = user.getAsJsonArray("recent") ?: JsonArray()
                ok("featured_playlists" to arr(list("playlists").filter { i(it, "featured") == 1 }.map(::playlistJson)),
                    "recent_albums" to arr(list("albums").sortedByDescending { i(it, "time") }.map(::albumJson)),
                    "latest_music" to arr(songs().sortedByDescending { i(it, "time") }.take(10).map(::songJson)),
                    "spotlight_artists" to arr(users().filter { i(it, "artist") == 1 && i(it, "verified") == 1 }.map(::publisher)),
                    "hall_of_fame" to arr(albumsByPlays().map(::albumJson)),
                    "vintage" to arr(list("albums").filter { s(it, "release_date") < "2010" }.map(::albumJson)),
                    "recommended" to arr(list("albums").filter { !inLibrary.contains(it.get("id")) }.map(::albumJson)),
                    "recently_played" to arr(recent.reversed().map { songJson(find("songs", it.asInt)!!) }))
            }
            "api/playlists" -> ok("data" to arr(list("playlists").filter { i(it, "privacy") == 0 }
                .take(f["limit"]?.toIntOrNull() ?: 20).map(::playlistJson)))
            "api/trending-albums" -> ok("data" to arr(albumsByPlays().map(::albumJson)))
            "api/stations" -> ok("data" to arr(list("stations")))
            "api/podcasts/recommended" -> ok("data" to arr(list("podcasts").map { p ->
                obj("id" to i(p, "id"), "title" to s(p, "title"), "owner" to s(p, "owner"), "thumbnail" to s(p, "thumbnail"), "explicit" to i(p, "explicit")) }))
            "api/podcasts/new-episodes" -> ok("data" to arr(episodes().sortedByDescending { i(it, "time") }))
            "api/podcasts/trending" -> ok("data" to arr(episodes().sortedByDescending { i(it, "plays") }))
            else -> error(404, "Unknown call $path")
        }
    }

    private fun signedIn(user: JsonObject, message: String): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = i(user, "id")
        return ok("access_token" to token, "message" to message, "data" to obj("id" to i(user, "id").toString(),
            "name" to s(user, "name"), "username" to s(user, "username"), "email" to s(user, "email"), "avatar" to s(user, "avatar")))
    }

    private fun sections(name: String) = arr(list(name).map { sec ->
        val type = s(sec, "type")
        val items = sec.getAsJsonArray("items")
        val data = when (type) {
            "song", "play_something" -> items.map { songJson(find("songs", it.asInt)!!) }
            "artist" -> items.map { publisher(find("users", it.asInt)!!) }
            "album" -> items.map { albumJson(find("albums", it.asInt)!!) }
            "playlist" -> items.map { playlistJson(find("playlists", it.asInt)!!) }
            "podcast" -> items.map { p -> find("podcasts", p.asInt)!!.let {
                obj("show_id" to i(it, "id"), "ownwer" to s(it, "owner"), "thumbnail" to s(it, "thumbnail"), "title" to s(it, "title"), "explicit" to i(it, "explicit")) } }
            else -> items.map { it.asJsonObject }
        }
        obj("type" to type, "name" to s(sec, "name"), "data" to arr(data))
    })

    private fun publisher(u: JsonObject) = obj(*listOf("id", "email", "username", "name", "avatar", "verified", "artist", "cover", "about", "paypal_email")
        .map { it to u.get(it) }.toTypedArray())

    private fun artist(song: JsonObject) = find("users", i(song, "artist_id"))!!

    private fun songJson(song: JsonObject) = song.deepCopy().apply {
        addProperty("user_id", i(song, "artist_id"))
        add("publisher", publisher(artist(song)))
        addProperty("album_name", album(s(song, "album_id"))?.let { s(it, "title") } ?: "")
        addProperty("time_formatted", s(song, "release_date"))
    }

    private fun albumJson(album: JsonObject) = album.deepCopy().apply {
        add("publisher", publisher(find("users", i(album, "user_id"))!!))
        addProperty("time_formatted", s(album, "release_date"))
        addProperty("url", "${base}album/${s(album, "album_id")}")
        addProperty("songs_count", songs().count { s(it, "album_id") == s(album, "album_id") })
    }

    private fun playlistJson(pl: JsonObject) = pl.deepCopy().apply {
        remove("songs")
        addProperty("thumbnail_ready", s(pl, "thumbnail"))
        addProperty("privacy_text", if (i(pl, "privacy") == 0) "Public" else "Private")
        addProperty("url", "${base}playlist/${s(pl, "uid")}")
        addProperty("songs_count", pl.getAsJsonArray("songs").size())
        add("publisher", publisher(find("users", i(pl, "user_id"))!!))
    }

    private fun playlistSongs(pl: JsonObject) = pl.getAsJsonArray("songs").map { find("songs", it.asInt)!! }

    private fun album(id: String?) = list("albums").firstOrNull { s(it, "album_id") == id || i(it, "id").toString() == id }

    private fun playlist(id: String?) = list("playlists").firstOrNull { i(it, "id").toString() == id || s(it, "uid") == id }

    private fun albumsByPlays() = list("albums").sortedByDescending { a -> songs().filter { s(it, "album_id") == s(a, "album_id") }.sumOf { i(it, "plays") } }

    private fun episodes() = list("podcasts").flatMap { p -> p.getAsJsonArray("episodes").map { it.asJsonObject.deepCopy().apply { addProperty("show_id", i(p, "id")) } } }

    private fun library(user: JsonObject, type: String): JsonArray {
        val lib = user.getAsJsonObject("library") ?: JsonObject().also { user.add("library", it) }
        return lib.getAsJsonArray(type) ?: JsonArray().also { lib.add(type, it) }
    }

    private fun list(name: String) = store.getAsJsonArray(name).map { it.asJsonObject }
    private fun users() = list("users")
    private fun songs() = list("songs")
    private fun find(name: String, id: Int) = list(name).firstOrNull { i(it, "id") == id }
    private fun s(o: JsonObject, key: String) = o.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun i(o: JsonObject, key: String) = o.get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun arr(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) ->
            when (v) {
                is JsonElement -> add(k, v)
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                null -> add(k, null)
                else -> addProperty(k, v.toString())
            }
        }
    }

    private fun ok(vararg pairs: Pair<String, Any?>) = obj("status" to 200, *pairs)
    private fun error(status: Int, text: String) = obj("status" to status, "errors" to arr(listOf(com.google.gson.JsonPrimitive(text))))
}
