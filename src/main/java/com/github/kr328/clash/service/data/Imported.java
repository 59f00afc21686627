package com.github.kr328.clash.service.data;

import com.github.kr328.clash.service.model.Profile;

import java.util.UUID;

/**
 * A row of the imported table: a Clash profile that has been downloaded or created. interval is
 * how often it is refreshed, createdAt when it was imported.
 */
public final class Imported {
    public final UUID uuid;

    public final String name;

    public final Profile.Type type;

    public final String source;

    public final long interval;

    public final long createdAt;

    public Imported(UUID uuid, String name, Profile.Type type, String source, long interval, long createdAt) {
        this.uuid = uuid;
        this.name = name;
        this.type = type;
        this.source = source;
        this.interval = interval;
        this.createdAt = createdAt;
    }
}
