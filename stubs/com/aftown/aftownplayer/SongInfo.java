// Stand-in for the song record of the maker's player library (com.aftown.aftownplayer), which is
// served nowhere: the fields the app sets and reads, with Java getters and setters.
package com.aftown.aftownplayer;

public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String artist = "";
    private String songCover = "";
    private String songUrl = "";
    private String albumId = "";

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getSongCover() { return songCover; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getAlbumId() { return albumId; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }
}
