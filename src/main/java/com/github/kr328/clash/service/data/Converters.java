package com.github.kr328.clash.service.data;

/**
 * The Room type converters of the profile tables. ImportedDao_Impl holds one, as Room's generated
 * code does, but its queries convert inline: a UUID as its string, a Profile.Type as its name.
 */
public final class Converters {
}
