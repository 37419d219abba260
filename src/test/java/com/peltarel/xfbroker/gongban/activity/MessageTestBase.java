package com.peltarel.xfbroker.gongban.activity;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.peltarel.xfbroker.AppTestBase;

import org.junit.Before;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The messages area's seed, and what its tests read: the requests of one action, list rows as they show. */
public abstract class MessageTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/message.json");
    }

    protected static List<StubServer.Received> posted(String action) {
        return server.received().stream().filter(r -> r.action().equalsIgnoreCase(action)).collect(Collectors.toList());
    }

    /** The texts of every row of a list, as each row shows when scrolled to. */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) out.addAll(texts(ad.getView(i, null, list)));
        return out;
    }
}
