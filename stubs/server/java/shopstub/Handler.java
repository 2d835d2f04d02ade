// Small stand-in for the shop's API server, written for this project: one route's handler.
package shopstub;

public interface Handler {
    /** Returns the envelope's data (serialized by Gson; null allowed). */
    Object handle(Call call) throws ApiException;
}
