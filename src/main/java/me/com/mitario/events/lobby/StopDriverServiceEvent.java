package me.com.mitario.events.lobby;

/**
 * Posted when the lobby stops taking ride requests.
 */
public class StopDriverServiceEvent {
}
