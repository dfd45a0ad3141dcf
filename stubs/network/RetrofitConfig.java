package network;

/**
 * Stand-in for the maker's network SDK's Retrofit set-up, which no registry serves: it keeps the client id ("cp")
 * that the task SDK hands it. The task SDK's protocols build their own Retrofit clients on the served Retrofit.
 */
public final class RetrofitConfig {

    private static volatile String clientId;

    private RetrofitConfig() {
    }

    public static void init(String cp) {
        clientId = cp;
    }
}
