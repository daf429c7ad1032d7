package app.network

/**
 * Registered with [NetEnvManager] to hear about switches of the network environment.
 */
interface NetEnvChangeListener
