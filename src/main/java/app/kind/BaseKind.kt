package app.kind

/**
 * The open base of SealedKind.
 */
abstract class BaseKind
