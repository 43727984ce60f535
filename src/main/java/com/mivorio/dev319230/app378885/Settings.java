package com.mivorio.dev319230.app378885;

/**
 * Shared settings, held by SharedConfig; nothing reads a member of it yet.
 */
final class Settings {
}
