package app.concurrent;

/** Holds tasks; its adapter (ExecutorFactory) runs them for it, or for no holder. */
public class TaskHolder {

    public static class TaskAdapter {
        private final TaskHolder host;

        public TaskAdapter() {
            this(null);
        }

        public TaskAdapter(TaskHolder host) {
            this.host = host;
        }
    }
}
