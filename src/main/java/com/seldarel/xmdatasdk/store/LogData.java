package com.seldarel.xmdatasdk.store;

/**
 * recordId has no getter or setter. LogDatabase.queryLogs refers to it by "id", the string given
 * here, not by the field name.
 */
@org.smixutils.db.a.b(a = "LogData")
public class LogData {


    @org.smixutils.db.a.a(a = "id", c = true)
    private int recordId;
    @org.smixutils.db.a.a(a = "sessionId")
    private String sessionId;
    @org.smixutils.db.a.a(a = "eventId")
    private String eventId;
    @org.smixutils.db.a.a(a = "timestamp")
    private long timestamp;
    @org.smixutils.db.a.a(a = "args")
    private String args;
    @org.smixutils.db.a.a(a = "value")
    private int value;
    @org.smixutils.db.a.a(a = "gps_x")
    private String gpsX;
    @org.smixutils.db.a.a(a = "gps_y")
    private String gpsY;
    @org.smixutils.db.a.a(a = "tryCount")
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
        // LogDatabase.insert prints this at debug level after every insert.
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
