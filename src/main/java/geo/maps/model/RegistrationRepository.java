package geo.maps.model;

/**
 * A driver shown on the lobby map. The lobby keeps a list of them and reads no member.
 */
public class RegistrationRepository {
}
