package app.location

/**
 * The updater LocationUpdater.create hands out when Google Play services are missing: it is given
 * no intervals, priority or callback, so it has no provider to start and delivers no fixes.
 */
class FallbackLocationUpdater : LocationUpdater() {

    override fun start() {}

    override fun stop() {}

    override fun pause() {}

    override fun resume() {}
}
