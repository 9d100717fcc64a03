package events

/** An e-mail sign-in link, posted by the push service to a resumed LoginActivity. */
class DynamicLinkEvent(val link: String?)
