/*
 * Row entity for the xUtils ORM; each field maps to a column of the LogData table, and LogDatabase
 * inserts, queries, updates and deletes these objects. Apart from the key, it is a plain bean with
 * a getter and a setter for each column.
 */
package com.seldarel.xmdatasdk.store;

@org.xutils.db.annotation.Table(name = "LogData")
public class LogData {


    /**
     * Key column id; no accessor exposes it, and toString is the only code here that reads it.
     */
    @org.xutils.db.annotation.Column(name = "id", isId = true)
    private int recordId;
    @org.xutils.db.annotation.Column(name = "sessionId")
    private String sessionId;
    @org.xutils.db.annotation.Column(name = "eventId")
    private String eventId;
    @org.xutils.db.annotation.Column(name = "timestamp")
    private long timestamp;
    /**
     * Stored as free text; this class imposes no format on it.
     */
    @org.xutils.db.annotation.Column(name = "args")
    private String args;
    @org.xutils.db.annotation.Column(name = "value")
    private int value;
    /**
     * Both coordinates are kept as strings rather than numbers.
     */
    @org.xutils.db.annotation.Column(name = "gps_x")
    private String gpsX;
    @org.xutils.db.annotation.Column(name = "gps_y")
    private String gpsY;
    /**
     * Changes only through setTryCount; LogDatabase.updateLog can persist it on its own when given
     * the column name tryCount.
     */
    @org.xutils.db.annotation.Column(name = "tryCount")
    private int tryCount;


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getGpsX() {
        return gpsX;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public String getGpsY() {
        return gpsY;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getTryCount() {
        return tryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    /**
     * The label "VelsaRexBean" differs from the class name, and timestamp is printed in quotes
     * although it is a long.
     */
    @Override
    public String toString() {
        return "VelsaRexBean{" +
                "id=" + recordId +
                ", sessionId='" + sessionId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", args=" + args +
                ", value=" + value +
                ", gps_x=" + gpsX +
                ", gps_y=" + gpsY +
                ", tryCount=" + tryCount +
                '}';
    }
}
