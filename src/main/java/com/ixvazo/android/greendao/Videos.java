/*
 * Plain entity for one VIDEOS row: a nullable key, the course and video ids, and a play position.
 * VideosDao binds and reads these fields by position.
 */
package com.ixvazo.android.greendao;

/**
 * Entity mapped to table "VIDEOS": the play position (duration, in milliseconds) reached in a
 * video of a course.
 */
public class Videos {

    /**
     * Stays null until the row is inserted; VideosDao.updateKeyAfterInsert then writes the new row
     * id here.
     */
    private Long id;
    private Integer subjectId;
    private Integer videoId;
    /**
     * Primitive, matching the NOT NULL DURATION column: it defaults to 0 and always has a value to
     * bind.
     */
    private long duration;

    public Videos() {
    }

    public Videos(Long id) {
        this.id = id;
    }

    public Videos(Long id, Integer subjectId, Integer videoId, long duration) {
        this.id = id;
        this.subjectId = subjectId;
        this.videoId = videoId;
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
