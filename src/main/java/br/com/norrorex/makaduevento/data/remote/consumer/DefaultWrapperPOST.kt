package br.com.norrorex.makaduevento.data.remote.consumer

/**
 * Envelope of every POST/PUT answer of the API; a refused e-mail log-in answers a null response.
 */
class DefaultWrapperPOST<T>(var response: T)
