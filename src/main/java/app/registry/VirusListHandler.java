package app.registry;

/** The virus screen's click handler as the threat-list card (include_virus_warn) holds it. */
public interface VirusListHandler {
}
