package billingevents;

/** Marks who waits for a purchase acknowledgement; its retry reports through AckCallback. */
public interface AcknowledgeListener {
}
