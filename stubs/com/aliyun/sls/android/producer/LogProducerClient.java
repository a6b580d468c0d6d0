// Stand-in for the Aliyun SLS Android producer, which no registry serves: logs are kept in the local persistent file, never sent.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) throw new LogProducerException("config is null");
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    /** Appends the log as one JSON line to the persistent file when persistence is on; there is no server to flush to. */
    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID;
        if (config.persistent != 1 || config.persistentFilePath == null) return LogProducerResult.LOG_PRODUCER_OK;
        JSONObject line = new JSONObject();
        try {
            for (Map.Entry<String, String> e : log.getContent().entrySet()) line.put(e.getKey(), e.getValue());
            if (config.topic != null) line.put("__topic__", config.topic);
            if (config.source != null) line.put("__source__", config.source);
            for (Map.Entry<String, String> e : config.tags.entrySet()) line.put("__tag__:" + e.getKey(), e.getValue());
            File file = new File(config.persistentFilePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
            if (config.persistentMaxFileSize > 0 && file.length() > config.persistentMaxFileSize) {
                return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line.toString());
                writer.write('\n');
            }
            return LogProducerResult.LOG_PRODUCER_OK;
        } catch (Exception e) {
            return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
        }
    }
}
