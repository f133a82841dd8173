package br.com.norrorex.makaduevento.data.remote.consumer

/**
 * Envelope of every GET answer of the API.
 */
class DefaultWrapperGET<T>(var response: T)
